// Stand-in for the ad SDK's base ad view: d holds the view's ad client.
package o1;

import android.content.Context;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    public final u1.e1_2 d = new u1.e1_2();

    public i_2(Context context) {
        super(context);
    }
}
