// Stand-in for an obfuscated Google Mobile Ads internal interface (not served); only the members this project calls.
package app.ads;

import java.security.GeneralSecurityException;

public interface h52 {
    s52 b(a1.b_2 parameters) throws GeneralSecurityException;
}
