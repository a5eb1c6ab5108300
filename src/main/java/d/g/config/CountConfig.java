/*
 * Configuration built from a CountBuilderBase; the self-typed generic parameter lets the inherited
 * setCount and setSize calls return the concrete builder for chaining.
 */
package d.g.config;

public class CountConfig extends ConfigBase {

    public CountConfig(CountBuilderBase<?> builder) {
        super(builder);
        int countValue = builder.countValue;
    }

    public static abstract class CountBuilderBase<T extends CountBuilderBase<T>> extends ConfigBuilder<T> {
        public int countValue;

    }

    public static class CountBuilder extends CountBuilderBase<CountBuilder> {

        @Override
        public CountBuilder self() {
            return this;
        }
    }

}
