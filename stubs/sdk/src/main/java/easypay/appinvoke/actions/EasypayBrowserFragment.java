// Stand-in for Paytm's easypay EasypayBrowserFragment (appinvokesdk is not served): the assist panel, an empty fragment here.
package easypay.appinvoke.actions;

import android.app.Fragment;

public class EasypayBrowserFragment extends Fragment {
}
