package galsatro.home.workout.no.equipment.DB;

/**
 * The two arrays run in parallel: names[i] is the display name for language code codes[i]. Keep
 * both the same length and order when adding a language.
 */
public class LanguageHelper {
    public
    final String[] names = {"English", "French", "Hindi","Hrvatski","Italiano","Japanese",
            "Korean","Dutch","Bulgarian","Danish","Deutsch","Spanish","Polish",
            "Russian","Serbian","Turkish","Українська"
            ,"Portuguese"
    };
    public
    final String[] codes = {"en", "fr", "hi","hr","it","ja","ko","nl","bg","da","de","es","pl","ru","sr","tr","uk"
            ,"pt"
    };
}
