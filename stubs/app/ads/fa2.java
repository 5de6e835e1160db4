// Stand-in for an obfuscated Google Mobile Ads internal interface (not served); only the members this project calls.
package app.ads;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface fa2 {
    Object i(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
