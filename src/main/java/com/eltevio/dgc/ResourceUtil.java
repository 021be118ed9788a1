package com.eltevio.dgc;

import android.content.Context;

import ibuger.yeseok.R;

/**
 * Reads strings and builds the server URLs from their string resources.
 */
public class ResourceUtil {
    public static String getString(Context context, int id) {
        return context.getString(id);
    }

    public static String getFormattedString(Context context, int id, Object... args) {
        return context.getString(id, args);
    }

    /**
     * An action of the app's server, e.g. "sns/gag_add".
     */
    public static String getUrl(Context context, int id) {
        // Plain concatenation adds no separator, so the base URL resource must end where the
        // action path begins.
        return context.getString(R.string.server_url) + context.getString(id);
    }

    /**
     * A path of the wallet server.
     */
    public static String getWalletUrl(Context context, int id) {
        // Joined the same way as getUrl, on the wallet server base.
        return context.getString(R.string.wallet_server_url) + context.getString(id);
    }
}
