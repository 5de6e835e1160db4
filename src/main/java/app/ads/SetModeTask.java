/*
 * Runs a reflective boolean check and records its outcome as a mode on the shared signal record: 3
 * while the check runs, then 2 for true or 1 for false.
 */
package app.ads;

import java.lang.reflect.InvocationTargetException;

public final class SetModeTask extends TaskBase {
    public SetModeTask(TaskContext context, TaskConfig config, int index) {
        super(context, "", "", config, index, 48);
    }

    @Override // app.ads.TaskBase
    public final void run() throws IllegalAccessException, InvocationTargetException {
        synchronized (this.builder) {
            MessageBuilder builder = this.builder;
            builder.prepareWrite();
            SignalRecord.setMode((SignalRecord) builder.instance, 3);
        }
        // The builder lock is released during the reflective call so other writers sharing this
        // builder are not blocked; if the call throws, the mode stays 3.
        boolean booleanValue = ((Boolean) this.method.invoke(null, ReflectionArgs.argument)).booleanValue();
        synchronized (this.builder) {
            if (booleanValue) {
                MessageBuilder enabledBuilder = this.builder;
                enabledBuilder.prepareWrite();
                SignalRecord.setMode((SignalRecord) enabledBuilder.instance, 2);
                return;
            }
            MessageBuilder disabledBuilder = this.builder;
            disabledBuilder.prepareWrite();
            SignalRecord.setMode((SignalRecord) disabledBuilder.instance, 1);
        }
    }
}
