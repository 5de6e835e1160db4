/*
 * Holds the Application instance that DaggerAppComponent's factories receive to supply app-wide
 * objects.
 */
package di;

import android.app.Application;

public final class ApplicationModule
{
    public final Application application;

    public ApplicationModule(Application application)
    {
        this.application = application;
    }
}
