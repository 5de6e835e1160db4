/*
 * Component interface with one injection entry point taking the MyApp application.
 */
package di;

import talnetia.crossword.MyApp;

public interface AppComponent {
    void inject(MyApp application);
}
