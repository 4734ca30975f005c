package branelin.newprototype2.utils.debugHelper;

/**
 * A helper of Log.
 */
public class Loogger {

    /**
     *  Switch of Log, in debug, activity.
     */
    public static final boolean ON = false;
}
