/* Stand-in for PayU CheckoutPro's UI resources (a billing service, not rebuilt here). The resources that
   WalletFragment names are in the app's res, which the stand-in is built with; each class here reaches
   the app's ids by inheritance, like the build's library R classes. */
package com.payu.ui;

public final class R {
    public static final class layout extends com.bralalix.programmingvideos.R.layout {
    }

    public static final class id extends com.bralalix.programmingvideos.R.id {
    }

    public static final class string extends com.bralalix.programmingvideos.R.string {
    }

    public static final class drawable extends com.bralalix.programmingvideos.R.drawable {
    }
}
