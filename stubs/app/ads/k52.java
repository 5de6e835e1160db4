// Stand-in for an obfuscated Google Mobile Ads internal interface (not served); only the members this project calls.
package app.ads;

import java.security.GeneralSecurityException;

public interface k52 {
    Object b(a1.b_2 key) throws GeneralSecurityException;
}
