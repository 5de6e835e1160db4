// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class TaskBase {
    public MessageBuilder builder;
    public Method method;

    public TaskBase(TaskContext context, String className, String methodName, TaskConfig config, int index, int signal) {
    }

    public abstract void run() throws IllegalAccessException, InvocationTargetException;
}
