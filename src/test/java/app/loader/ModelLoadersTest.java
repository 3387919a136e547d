/*
 * Robolectric tests for two Glide model loaders. The identity loader hands the model straight back
 * as its own data. The string loader turns path and URI strings into Uri values and passes them to
 * a wrapped Uri loader, which decides whether to load them. TestConfigs is reset after each test
 * so stored configuration does not carry over.
 */
package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import com.lanmelix.applock.password.TestConfigs;

@RunWith(RobolectricTestRunner.class)
public class ModelLoadersTest {

    @After
    public void tearDown() {
        TestConfigs.reset();
    }

    @Test
    public void identityLoaderHandsBackTheModelUnderItsOwnKey() {
        // The factory is built with a null MultiModelLoaderFactory, and the resulting loader still
        // works for this model.
        ModelLoader<String, String> loader = new IdentityModelLoader.IdentityModelFactory<String>().build(null);
        assertTrue(loader.handles("a"));
        ModelLoader.LoadData<String> data = loader.buildLoadData("a", 1, 1, new Options());
        assertEquals(new ObjectKey("a"), data.sourceKey);
        List<Object> delivered = new ArrayList<>();
        // The assertion follows right after this call without waiting, so the fetcher must deliver
        // through the callback synchronously.
        data.fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<String>() {
            @Override
            public void onDataReady(String result) {
                delivered.add(result);
            }

            @Override
            public void onLoadFailed(Exception e) {
                delivered.add(e);
            }
        });
        // Exactly one callback happened, and it was onDataReady with the model itself; a failure
        // would have added the exception instead.
        assertEquals(List.of("a"), delivered);
        assertSame(String.class, data.fetcher.getDataClass());
        assertSame(DataSource.LOCAL, data.fetcher.getDataSource());
    }

    @Test
    public void stringLoaderTurnsPathsAndUrisIntoUrisForTheUriLoader() {
        List<Uri> asked = new ArrayList<>();
        // The stub records every Uri it is asked to build, and its handles() rejects the http
        // scheme. That lets the test see which strings reach it and in what order.
        ModelLoader<Uri, Uri> uriLoader = new ModelLoader<Uri, Uri>() {
            @Override
            public LoadData<Uri> buildLoadData(Uri uri, int width, int height, Options options) {
                asked.add(uri);
                return new LoadData<>(new ObjectKey(uri), new IdentityModelLoader.IdentityDataFetcher<>(uri));
            }

            @Override
            public boolean handles(Uri uri) {
                return !"http".equals(uri.getScheme());
            }
        };
        StringUriLoader<Uri> loader = new StringUriLoader<>(uriLoader);
        // An empty string passes handles() but still yields no load data.
        assertTrue(loader.handles(""));
        assertNull(loader.buildLoadData("", 1, 1, new Options()));
        // The http string is rejected through the stub's handles(). It never reaches
        // buildLoadData, since asked.get(0) below is the /sdcard path.
        assertNull(loader.buildLoadData("http://a/b", 1, 1, new Options()));
        loader.buildLoadData("/sdcard/a.jpg", 1, 1, new Options());
        loader.buildLoadData("images/a.png", 1, 1, new Options());
        loader.buildLoadData("content://a/b", 1, 1, new Options());
        // An absolute path is turned into a file URI.
        assertEquals("file:///sdcard/a.jpg", asked.get(0).toString());
        // A relative path also gets the file scheme, resolved to an absolute path that ends in the
        // given relative part.
        assertEquals("file", asked.get(1).getScheme());
        assertTrue(asked.get(1).getPath().endsWith("/images/a.png"));
        // A string that already has a scheme is parsed as it stands.
        assertEquals(Uri.parse("content://a/b"), asked.get(2));
    }
}
