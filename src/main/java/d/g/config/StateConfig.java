/*
 * Configuration built from a StateBuilderBase, which adds nested TextConfig and CountConfig values
 * and two visibility flags to the inherited count and size.
 */
package d.g.config;

public class StateConfig extends ConfigBase {

    public StateConfig(StateBuilderBase<?> builder) {
        super(builder);
        CountConfig countConfig = builder.countConfig;
    }

    public static abstract class StateBuilderBase<T extends StateBuilderBase<T>> extends ConfigBuilder<T> {

        public TextConfig textConfig;
        public CountConfig countConfig;

        public boolean stateNumberVisible;
        public boolean stateDescriptionVisible;
    }

    public static class StateBuilder extends StateBuilderBase<StateBuilder> {

        /**
         * Returning this lets chained setCount and setSize calls keep the StateBuilder type.
         */
        @Override
        public StateBuilder self() {
            return this;
        }
    }
}
