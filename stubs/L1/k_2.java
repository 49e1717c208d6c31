// Stand-in for the shrunk update error: an InstallException with its error code.
package L1;

import com.google.android.play.core.install.InstallException;

public class k_2 extends InstallException {
    public k_2(int errorCode) {
        super(errorCode);
    }
}
