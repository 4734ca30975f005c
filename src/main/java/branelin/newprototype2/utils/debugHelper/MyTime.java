package branelin.newprototype2.utils.debugHelper;

/**
 * A helper to test function use time.
 */
public class MyTime {

    /**
     *  Use this to test all time for create room.
     */
    public static TimeHelper totalTimeObj = new TimeHelper();


    /**
     *  Helper to test time for the br wall group.
     */
    public static TimeHelper brTimeObj = new TimeHelper();


    /**
     * Helper to test time for the lr wall group.
     */
    public static TimeHelper lrTimeObj = new TimeHelper();

    /**
     * Helper to test time for the dr wall group.
     */
    public static TimeHelper drTimeObj = new TimeHelper();

    /**
     * Helper to test loading xml time.
     */
    public static TimeHelper xmlLoadTime = new TimeHelper();

    /**
     * A helper for render.
     */
    public static TimeHelper renderTime = new TimeHelper();
}
