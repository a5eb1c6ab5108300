/*
 * Configuration built from a TextBuilderBase, which adds a text field to the inherited count and
 * size; TextBuilder fixes the generic so chained setters return TextBuilder.
 */
package d.g.config;

public class TextConfig extends ConfigBase {

    public TextConfig(TextBuilderBase<?> builder) {
        super(builder);
        String text = builder.text;
    }

    public static abstract class TextBuilderBase<T extends TextBuilderBase<T>> extends ConfigBuilder<T> {
        public String text;
    }

    public static class TextBuilder extends TextBuilderBase<TextBuilder> {

        @Override
        public TextBuilder self() {
            return this;
        }
    }
}
