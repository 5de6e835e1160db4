/*
 * Calls a static method reflectively and stores its String result in the shared signal record
 * under the builder's lock.
 */
package app.ads;

import java.lang.reflect.InvocationTargetException;

public final class StringSetterTask extends TaskBase {
    public StringSetterTask(TaskContext context, TaskConfig config, int index) {
        super(context, "", "", config, index, 89);
    }

    @Override // app.ads.TaskBase
    public final void run() throws IllegalAccessException, InvocationTargetException {
        // The call runs outside the lock; a non-String result throws ClassCastException before
        // anything is written.
        String str = (String) this.method.invoke(null);
        synchronized (this.builder) {
            MessageBuilder builder = this.builder;
            builder.prepareWrite();
            SignalRecord.setStringValue((SignalRecord) builder.instance, str);
        }
    }
}
