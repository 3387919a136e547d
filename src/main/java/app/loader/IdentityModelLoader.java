/*
 * Lets Glide treat a model object as data that is already loaded, so there is nothing to fetch.
 * The factory returns one shared loader for every model type, and that loader accepts every model.
 * Each request gets a fetcher that hands the model straight back to Glide, keyed by the model
 * itself.
 */
package app.loader;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * A model loader whose data is the model itself.
 *
 * @param <Model> model type
 */
public final class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {
    /**
     * One instance holds no state, so it serves every Model type; the factory casts it to the
     * requested type.
     */
    public static final IdentityModelLoader<?> INSTANCE = new IdentityModelLoader<>();

    @Deprecated
    public IdentityModelLoader() {}

    /**
     * Factory that hands out the shared {@link IdentityModelLoader}.
     *
     * @param <Model> model type
     */
    @SuppressWarnings("unchecked")
    public static final class IdentityModelFactory<Model>
            implements ModelLoaderFactory<Model, Model> {

        public static final IdentityModelFactory<?> INSTANCE = new IdentityModelFactory<>();

        @Deprecated
        public IdentityModelFactory() {}

        @Override
        public ModelLoader<Model, Model> build(
                MultiModelLoaderFactory multiFactory) {
            // The cast only changes the declared type; the loader keeps no state tied to Model.
            return (ModelLoader<Model, Model>) IdentityModelLoader.INSTANCE;
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    @Override
    public boolean handles(Model model) {
        return true;
    }

    @Override
    public LoadData<Model> buildLoadData(
            Model model,
            int width,
            int height,
            Options options
    ) {
        // ObjectKey(model) bases Glide's cache key on the model's equals and hashCode, so equal
        // models share cached results.
        return new LoadData<>(new ObjectKey(model), new IdentityDataFetcher<>(model));
    }

    public static final class IdentityDataFetcher<Model> implements DataFetcher<Model> {
        public final Model model;

        public IdentityDataFetcher(Model model) {
            this.model = model;
        }

        @Override
        public void loadData(
                Priority priority,
                DataCallback<? super Model> callback
        ) {
            // Delivers the model synchronously on the calling thread, which is why cleanup and
            // cancel have nothing to do.
            callback.onDataReady(model);
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @SuppressWarnings("unchecked")
        @Override
        public Class<Model> getDataClass() {
            // The data class is the model's runtime class, which Glide uses to choose decoders for
            // this data.
            return (Class<Model>) model.getClass();
        }

        @Override
        public DataSource getDataSource() {
            // Reported as local because the data is returned as given, without any fetch.
            return DataSource.LOCAL;
        }
    }
}
