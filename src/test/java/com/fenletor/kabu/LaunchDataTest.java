/*
 * Calls the app's WebAPI synchronously against a StandInServer for brands, shops and labels. Each
 * reply is written through its JSON storage class and read back, and the test checks the round
 * trip. No activity is started; the storages work with the Robolectric application as their
 * context. After both label files are stored, DataCollectionHelper.loadLabels runs, and getLabel
 * then serves keys that match the stored container. setUp starts the server and sets kabu.host
 * before the test builds a WebAPI, and tearDown stops the server and clears the property.
 */
package com.fenletor.kabu;


import com.fenletor.kabu.restful_web_api.WebAPI;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;
import com.fenletor.kabu.restful_web_api.models.label_v2.ChangeLabelContainer;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.BrandsListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.ChangeLabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.ShopListContainerJsonStorage;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The launch data (brands, shops, labels) fetched by the app's own WebAPI from the stand-in and kept by its JSON storages. */
@RunWith(RobolectricTestRunner.class)
public class LaunchDataTest {
    /**
     * Started on port 0, so a free port is chosen; the test reads it back with port().
     */
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() {
        server = StandInServer.start(0);
        // Set here because the WebAPI is only created later, inside the test.
        System.setProperty("kabu.host", "http://127.0.0.1:" + server.port());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so the host does not carry over into tests that run later in the same JVM.
        System.clearProperty("kabu.host");
    }

    @Test
    public void brandsShopsAndLabelsAreFetchedStoredAndReadBack() throws Exception {
        // Each call uses execute(), which runs on the test thread, so the body is there without
        // running the looper.
        WebAPI webAPI = new WebAPI();
        BrandsListContainer brands = webAPI.getService().getBrandsList("en").execute().body();
        // The two-argument storage serializes and writes the file. The one-argument form reads the
        // file back, and getObjectFromJson returns an Object, hence the cast.
        new BrandsListContainerJsonStorage(context, brands).convertObjectToJsonString().writeJsonStringToFile();
        BrandsListContainer storedBrands = (BrandsListContainer) new BrandsListContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        assertFalse(storedBrands.getGetBrandsList().getBrands().isEmpty());
        // Equal sizes show that no brand was dropped on the way through the file.
        assertEquals(brands.getGetBrandsList().getBrands().size(), storedBrands.getGetBrandsList().getBrands().size());

        ShopListContainer shops = webAPI.getService().getShopList("en").execute().body();
        new ShopListContainerJsonStorage(context, shops).convertObjectToJsonString().writeJsonStringToFile();
        ShopListContainer storedShops = (ShopListContainer) new ShopListContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        // Shops are only checked to read back as non-null.
        assertNotNull(storedShops);

        LabelContainer labels = webAPI.getService().getLabel("en").execute().body();
        new LabelContainerJsonStorage(context, labels).convertObjectToJsonString().writeJsonStringToFile();
        ChangeLabelContainer changeLabels = webAPI.getService().changeGetLabel("en").execute().body();
        new ChangeLabelContainerJsonStorage(context, changeLabels).convertObjectToJsonString().writeJsonStringToFile();
        // Runs only after both the label file and the change-label file are written.
        DataCollectionHelper.loadLabels(context);
        LabelContainer storedLabels = (LabelContainer) new LabelContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        assertEquals(labels.getGetLabel().getLabel().getAppsTextHome(), storedLabels.getGetLabel().getLabel().getAppsTextHome());
        // The key "apps.text.home" must give the same text as getAppsTextHome in the stored
        // container.
        assertEquals(storedLabels.getGetLabel().getLabel().getAppsTextHome(), DataCollectionHelper.getLabel("apps.text.home"));
        // An unknown key gives null, not the key itself.
        assertNull(DataCollectionHelper.getLabel("apps.text.no.such.key"));
    }
}
