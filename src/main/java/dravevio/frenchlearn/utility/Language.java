package dravevio.frenchlearn.utility;

/**
 * The languages offered by the translate screen: the name its spinners show and the code that
 * Speech and TranslateTask take.
 */
public class Language {

    public enum Languages {
        FRENCH("French", "fr"),
        ARABIC("Arabic", "ar");

        private final String longName;
        private final String shortName;

        Languages(String longName, String shortName) {
            this.longName = longName;
            this.shortName = shortName;
        }

        public String getLongName() {
            return longName;
        }
    }

    /**
     * Returns the code of the language shown as longName, or null when no language has that name.
     */
    public static String getShortName(String longName) {
        for (Languages language : Languages.values()) {
            if (language.longName.equals(longName)) {
                return language.shortName;
            }
        }
        return null;
    }
}
