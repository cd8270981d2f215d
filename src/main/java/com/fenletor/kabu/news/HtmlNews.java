/*
 * Turns the bitmap shown in an ImageView into a base64 data-URI img tag inside a fixed HTML page,
 * and can pull the image back out of that page. The constructor encodes the bitmap once;
 * getHtmlTextCodes joins the stored string between the fixed prefix and suffix, and getBitmap and
 * getDrawable reparse the whole page on every call.
 */
package com.fenletor.kabu.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlNews {
    String pattern = "(^data:image/jpg;base64,)(.*)";
    Context context;

    String beforeText = "<html><header></header><body><img width=16 height=14 alt='My Image' src='data:image/jpg;base64,";
    String afterText = "' /><!--<img src = 'newsImage.jpg'/>--><br /><br />hello<br />hello<br />hello<br />hello<br />hello</body></html>";

    String base64ImageString ;

    /**
     * The view's drawable must be a BitmapDrawable, or the cast throws ClassCastException.
     */
    public HtmlNews(ImageView imageView) {
        context = imageView.getContext();

        base64ImageString = bitmapToBase64(((BitmapDrawable)imageView.getDrawable()).getBitmap());
        
    }

    public String getHtmlTextCodes() {
        String finalString = beforeText+base64ImageString+afterText;

        return finalString;
    }





    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();


        // Base64.DEFAULT breaks the output into lines, which is why the pattern in getBitmap also
        // accepts whitespace.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    public Bitmap getBitmap() {
        Pattern compiledPattern = Pattern.compile("base64,([A-Za-z0-9+/=\\s]*)'");
        Matcher matcher = compiledPattern.matcher(getHtmlTextCodes());
        String res = "";
        // If the pattern finds nothing, res stays empty and decodeByteArray returns null.
        if (matcher.find()) {
            res = matcher.group(1);
        }
        byte[] decodedString = Base64.decode(res, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

        return decodedByte;
    }

    public Drawable getDrawable() {
        return new BitmapDrawable(context.getResources(), getBitmap());
    }
}
