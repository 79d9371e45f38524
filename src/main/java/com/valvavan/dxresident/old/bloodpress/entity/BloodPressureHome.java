/*
 * Data holder for the reply behind the blood pressure screen; each nested type mirrors one part of
 * that reply, and nothing here computes or checks a value. LastBean and TodayBean keep private
 * fields behind accessors, while SevenDayBean exposes public fields that are read directly.
 * Pressures and times stay strings exactly as received, so any caller that needs numbers or dates
 * parses them itself. The grade and the counts are ints, which read 0 when left unset.
 */
package com.valvavan.dxresident.old.bloodpress.entity;

import java.util.List;

/**
 * The figures of the blood pressure screen: the last measurement, today's counts by grade and the
 * readings of the last seven days.
 */
public class BloodPressureHome {

    private LastBean last;
    private TodayBean today;
    /**
     * The chart's points, one entry per reading, in the order the reply lists them.
     */
    private List<SevenDayBean> sevenDay;

    public LastBean getLast() {
        return last;
    }

    public void setLast(LastBean last) {
        this.last = last;
    }

    public TodayBean getToday() {
        return today;
    }

    public void setToday(TodayBean today) {
        this.today = today;
    }

    public List<SevenDayBean> getSevenDay() {
        return sevenDay;
    }

    public void setSevenDay(List<SevenDayBean> sevenDay) {
        this.sevenDay = sevenDay;
    }

    /** The last measurement; bloodGrade is 1 to 4 from low to serious. */
    public static class LastBean {
        private String highBlood;
        private String lowBlood;
        private String measureTime;
        /**
         * Taken as sent; it is not derived here from highBlood and lowBlood.
         */
        private int bloodGrade;

        public String getHighBlood() {
            return highBlood;
        }

        public void setHighBlood(String highBlood) {
            this.highBlood = highBlood;
        }

        public String getLowBlood() {
            return lowBlood;
        }

        public void setLowBlood(String lowBlood) {
            this.lowBlood = lowBlood;
        }

        public String getMeasureTime() {
            return measureTime;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public int getBloodGrade() {
            return bloodGrade;
        }

        public void setBloodGrade(int bloodGrade) {
            this.bloodGrade = bloodGrade;
        }
    }

    /** Today's measurements counted by grade (numble: normal), and count, all of them. */
    public static class TodayBean {
        private int low;
        private int numble;
        private int high;
        private int serious;
        /**
         * Stored as received and not summed from low, numble, high and serious here, so the two
         * are only as consistent as the reply.
         */
        private int count;

        public int getLow() {
            return low;
        }

        public void setLow(int low) {
            this.low = low;
        }

        public int getNumble() {
            return numble;
        }

        public void setNumble(int numble) {
            this.numble = numble;
        }

        public int getHigh() {
            return high;
        }

        public void setHigh(int high) {
            this.high = high;
        }

        public int getSerious() {
            return serious;
        }

        public void setSerious(int serious) {
            this.serious = serious;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /** A reading of the last seven days; measureTime is "yyyy-MM-dd HH:mm:ss". */
    public static class SevenDayBean {
        /**
         * Public fields with no accessors; highBlood and lowBlood are strings to be parsed before
         * they are plotted.
         */
        public String measureTime;
        public String highBlood;
        public String lowBlood;
    }
}
