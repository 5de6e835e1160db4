// Stand-in for an obfuscated Google Mobile Ads internal interface (not served); only the members this project calls.
package app.ads;

import java.util.Iterator;

public interface du1 {
    Iterator d(n2.m_2 splitter, CharSequence sequence);
}
