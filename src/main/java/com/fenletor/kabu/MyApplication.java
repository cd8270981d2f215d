package com.fenletor.kabu;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orm.SugarContext;
import com.squareup.picasso.Picasso;

/**
 * The application: sets up Sugar, Fresco, Picasso, Universal Image Loader and the Facebook SDK
 * once per process, and gives code without a context the application context.
 */
public class MyApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        SugarContext.init(this);

        // Fresco runs on Java code only: buffer memory and the Java transcoder, no native code.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build();
        Fresco.initialize(this, config);

        // Set here rather than left to Picasso's content provider, which is not always created.
        // The singleton can be set once per process, so a second application instance (as in
        // tests) keeps the first one.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException e) {
            Log.d("MyApplication", "Picasso singleton already set");
        }

        // The pre-order lists load their pictures through Universal Image Loader, which needs a
        // configuration first. A second application instance (as in tests) keeps the first one.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        FacebookSdk.sdkInitialize(this);
    }

    /** The application context, or null before onCreate. */
    public static Context getAppContext() {
        return appContext;
    }
}
