/*
 * Maps a String to a new StringValue and null to null, through a shared stateless INSTANCE.
 */
package app.ads;

public final class StringWrapFunction implements ValueMapper {
    public static final StringWrapFunction INSTANCE = new StringWrapFunction();

    @Override
    public final Object apply(Object obj) {
        String str = (String) obj;
        if (str == null) {
            return null;
        }
        return new StringValue(str);
    }
}
