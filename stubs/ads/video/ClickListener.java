// Stand-in for a Google Mobile Ads internal interface (not served); only the members this project calls.
package ads.video;

import app.ads.ClickHandler;

public interface ClickListener {
    void setClickHandler(ClickHandler handler);
}
