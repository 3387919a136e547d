/*
 * Lets Glide load a String model by turning it into a Uri and delegating to the Uri loader that
 * Glide holds for the wanted data type. buildLoadData normalizes the string and returns null when
 * it yields no Uri the delegate accepts. Because handles accepts every string, that null return is
 * where unusable strings are dropped. The three factories build the same adapter for input
 * streams, parcel file descriptors and asset file descriptors.
 */
package app.loader;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class StringUriLoader<Data> implements ModelLoader<String, Data> {
    /**
     * Obtained by the factories from Glide's registry for Uri models of the same data type.
     */
    public final ModelLoader<Uri, Data> uriLoader;

    public StringUriLoader(ModelLoader<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public LoadData<Data> buildLoadData(
            String model,
            int width,
            int height,
            Options options
    ) {
        Uri uri;
        // Null or empty strings yield no Uri and therefore no load data.
        if (TextUtils.isEmpty(model)) {
            uri = null;
        } else if (model.charAt(0) == '/') {
            uri = Uri.fromFile(new File(model));
        } else {
            uri = Uri.parse(model);
            String scheme = uri.getScheme();
            if (scheme == null) {
                uri = Uri.fromFile(new File(model));
            }
        }
        // If the URI is null or the uriLoader cannot handle the uri, return.
        return (uri == null || !uriLoader.handles(uri))
                ? null
                : uriLoader.buildLoadData(uri, width, height, options);
    }

    @Override
    public boolean handles(String model) {
        // Every string is accepted here; rejection happens later, in buildLoadData.
        return true;
    }

    /**
     * Builds a string loader for {@link InputStream}s on top of the Uri loader.
     */
    public static final class InputStreamFactory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // multiFactory.build supplies the loaders registered for Uri to InputStream, so this
            // adapter reuses whatever Uri handling Glide already has.
            return new StringUriLoader<InputStream>(multiFactory.build(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Builds a string loader for {@link android.os.ParcelFileDescriptor}s on top of the Uri loader.
     */
    public static final class ParcelFileDescriptorFactory implements
            ModelLoaderFactory<String, ParcelFileDescriptor> {
        @Override
        public ModelLoader<String, ParcelFileDescriptor> build(
                MultiModelLoaderFactory multiFactory) {
            // Same adapter, delegating to the loaders registered for Uri to ParcelFileDescriptor.
            return new StringUriLoader<ParcelFileDescriptor>(
                    multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Builds a string loader for {@link AssetFileDescriptor}s on top of the Uri loader.
     */
    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<String, AssetFileDescriptor> {
        @Override
        public ModelLoader<String, AssetFileDescriptor> build(
                MultiModelLoaderFactory multiFactory) {
            // Same adapter, delegating to the loaders registered for Uri to AssetFileDescriptor.
            return new StringUriLoader<>(multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
