package galsatro.home.workout.no.equipment.DB;

/**
 * The two arrays run in parallel: list_02[i] is the display name for language code list[i]. Keep
 * both the same length and order when adding a language.
 */
public class LanguageHelper {
    public
    final String[] list_02 = {"English", "French", "Hindi","Hrvatski","Italiano","Japanese",
            "Korean","Dutch","Bulgarian","Danish","Deutsch","Spanish","Polish",
            "Russian","Serbian","Turkish","Українська"
            ,"Portuguese"
    };
    public
    final String[] list = {"en", "fr", "hi","hr","it","ja","ko","nl","bg","da","de","es","pl","ru","sr","tr","uk"
            ,"pt"
    };
}
