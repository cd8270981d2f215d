/*
 * Stand-in for the Facebook SDK's ShareButton: the Facebook SDK is not served here, and
 * Facebook's sharing can't be had. A click "shares" the content set on the button: it is logged
 * and kept in ShareButton.lastShared for tests to read.
 */
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

import com.facebook.share.model.ShareLinkContent;

/**
 * Button that shares its link content when clicked. Inflatable from a layout.
 */
public class ShareButton extends Button {

    private static final String TAG = "ShareButton";

    /** Content of the last click on any ShareButton, or null before the first. */
    public static volatile ShareLinkContent lastShared;

    private ShareLinkContent shareContent;

    public ShareButton(Context context) {
        this(context, null);
    }

    public ShareButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public ShareButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getText() == null || getText().length() == 0) {
            setText("Share");
        }
    }

    /** Content shared on the next click. */
    public void setShareContent(ShareLinkContent shareContent) {
        this.shareContent = shareContent;
    }

    @Override
    public boolean performClick() {
        if (shareContent == null) {
            Log.w(TAG, "clicked with no content to share");
        } else {
            lastShared = shareContent;
            Log.d(TAG, "shared " + shareContent);
        }
        return super.performClick();
    }
}
