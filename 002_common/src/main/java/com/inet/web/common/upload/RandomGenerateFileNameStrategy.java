package com.inet.web.common.upload;

public class RandomGenerateFileNameStrategy extends AbstractGenerateFileNameStrategy {

    /**
     * the alphabet.
     * <p>
     * just for lower case.
     * </p>
     */
    private static final String ALPHABET = "abcdefghijklmnopqrstuvwxyz";

    /**
     * the default generate length.
     */
    private static final int DEFAULT_GENERATE_LENGTH = 6;

    public RandomGenerateFileNameStrategy() {
        super(null, null);
    }

    /**
     * @param prefix
     * @param suffix
     */
    public RandomGenerateFileNameStrategy(String prefix, String suffix) {
        super(prefix, suffix);
    }

    /**
     * Generates a name from the current time followed by random lower case letters.
     * 
     * @param original the original file name, not used
     * @return the generated name
     */
    @Override
    protected String strategy(String original) {
        // Milliseconds divided by one million, so the number changes only about every 16.7
        // minutes. For example, 1,234,567,890,123 ms gives 1234. Distinct names within that span
        // rest on the six letters, which have 26^6 = 308,915,776 combinations.
        long time = System.currentTimeMillis() / 1000000;
        StringBuilder name = new StringBuilder();
        name.append(time);

        int n = 0;
        while (n < DEFAULT_GENERATE_LENGTH) {
            // Math.random() is in [0, 1), so index stays within 0..25.
            int index = (int) (Math.random() * 26);
            char ch = ALPHABET.charAt(index);
            name.append(ch);
            n++;
        }
        return name.toString();
    }

}
