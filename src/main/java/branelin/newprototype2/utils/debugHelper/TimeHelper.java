package branelin.newprototype2.utils.debugHelper;

/**
 * A helper class for caculate how much time to spend to use.
 *
 */
public final class TimeHelper {

    /**
     *  the start time
     */
    private long startTime = 0;

    /**
     *  the end time.
     */
    private long endTime = 0;


    public TimeHelper() {
    }


    /**
     *  get System.nanoTime for start time
     */
    public void start() {
        startTime = System.nanoTime();

    }

    /**
     *  the end time now.
     */
    public void end() {
        endTime = System.nanoTime();
    }


    public long getStartTime() {
        return startTime;
    }


    public long getEndTime() {
        return endTime;
    }


    /**
     *
     * @return The use time between start and end, unit is ms.
     */
    public double useTime() {
        // Integer division drops the sub-microsecond part first: 1,234,567 ns gives 1234 / 1000.0
        // = 1.234 ms. Meaningful only after start() and then end().
        return (endTime - startTime) / 1000 / 1000.0;
    }


    /**
     * The use time between start and end, unit is ms.
     * @return unit is ms.
     */
    public double useTimeMs() {
        return (endTime - startTime) / 1000 / 1000.0;
    }


    /**
     * The use time between start and end, unit is s.
     * @return unit is s.
     */
    public double useTimeS() {
        // Truncates to whole milliseconds first: 2,500,400,000 ns gives 2500 / 1000.0 = 2.5 s.
        return (endTime - startTime) / 1000000 / 1000.0;
    }

    /**
     * The use time between start and end, unit is nanoTime.
     * @return unit is nanoTime.
     */
    public long useTimeNs() {
        return (endTime - startTime);
    }



    @Override
    public String toString() {
        return "Total use time: " + String.valueOf(((endTime-startTime)/1000/1000.0) +"ms");
    }


    /**
     *  Clear the all time.
     */
    public void clear() {
        startTime = 0;
        endTime = 0;
    }
}
