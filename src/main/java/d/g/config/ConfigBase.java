package d.g.config;

public class ConfigBase {

    public ConfigBase(ConfigBuilder<?> builder) {
        int count = builder.count;
    }

    /**
     * Self-typed builder: each setter returns self(), so chained calls keep the concrete subclass
     * builder type instead of ConfigBuilder.
     */
    public static abstract class ConfigBuilder<T extends ConfigBuilder<T>> {

        public int count;
        public float size;

        /**
         * Sets the count.
         *
         * @param count the count
         * @return - The builder
         */
        public T setCount(int count) {
            this.count = count;
            return self();
        }

        public abstract T self();

        /**
         * Sets the size.
         *
         * @param size the size
         * @return - The builder
         */
        public T setSize(float size) {
            this.size = size;
            return self();
        }
    }
}
