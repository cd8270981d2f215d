/*
 * Stand-in for the Facebook SDK's ShareLinkContent: the Facebook SDK is not served here, and
 * Facebook's sharing can't be had. It only carries the link and quote to the stand-in
 * ShareButton.
 */
package com.facebook.share.model;

import android.net.Uri;

/**
 * A link to share, with an optional quote.
 */
public final class ShareLinkContent {

    private final Uri contentUrl;
    private final String quote;

    private ShareLinkContent(Builder builder) {
        this.contentUrl = builder.contentUrl;
        this.quote = builder.quote;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public String getQuote() {
        return quote;
    }

    @Override
    public String toString() {
        return "ShareLinkContent{contentUrl=" + contentUrl + ", quote=" + quote + "}";
    }

    /** Builds a ShareLinkContent. */
    public static class Builder {
        private Uri contentUrl;
        private String quote;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setQuote(String quote) {
            this.quote = quote;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
