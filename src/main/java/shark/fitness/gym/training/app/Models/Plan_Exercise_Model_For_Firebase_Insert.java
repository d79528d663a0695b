/*
 * Holds one exercise of a plan day: day, plan and exercise ids, sets, a reps list, rest, load and
 * an optional day tag. There are no serialization annotations, so any reflection-based mapper uses
 * the field and getter names as they stand. The public no-arg constructor lets bean-style mappers
 * create an instance and fill it through the setters.
 */
package shark.fitness.gym.training.app.Models;

import java.util.List;

public class Plan_Exercise_Model_For_Firebase_Insert {

    int dayid;
    int planid;
    int exeid;
    int sets;
    List<Integer> reps;
    /**
     * This is named rest here but resttime in Plan_Exercise_Model, so the value has to be copied
     * across by hand rather than mapped by name.
     */
    int rest;
    int load;

    String daytag;

    public Plan_Exercise_Model_For_Firebase_Insert() {
    }

    /**
     * This constructor leaves daytag null; use the eight-argument form when the day tag is needed.
     */
    public Plan_Exercise_Model_For_Firebase_Insert(int dayid, int planid, int exeid, int sets, List<Integer> reps, int rest, int load) {
        this.dayid = dayid;
        this.planid = planid;
        this.exeid = exeid;
        this.sets = sets;
        this.reps = reps;
        this.rest = rest;
        this.load = load;
    }

    public Plan_Exercise_Model_For_Firebase_Insert(int dayid, int planid, int exeid, int sets, List<Integer> reps, int rest, int load, String daytag) {
        this.dayid = dayid;
        this.planid = planid;
        this.exeid = exeid;
        this.sets = sets;
        this.reps = reps;
        this.rest = rest;
        this.load = load;
        this.daytag = daytag;
    }

    public String getDaytag() {
        return daytag;
    }

    public void setDaytag(String daytag) {
        this.daytag = daytag;
    }

    public int getDayid() {
        return dayid;
    }

    public void setDayid(int dayid) {
        this.dayid = dayid;
    }

    public int getPlanid() {
        return planid;
    }

    public void setPlanid(int planid) {
        this.planid = planid;
    }

    public int getExeid() {
        return exeid;
    }

    public void setExeid(int exeid) {
        this.exeid = exeid;
    }

    public int getSets() {
        return sets;
    }

    public void setSets(int sets) {
        this.sets = sets;
    }

    public List<Integer> getReps() {
        return reps;
    }

    public void setReps(List<Integer> reps) {
        this.reps = reps;
    }

    public int getRest() {
        return rest;
    }

    public void setRest(int rest) {
        this.rest = rest;
    }

    public int getLoad() {
        return load;
    }

    public void setLoad(int load) {
        this.load = load;
    }
}
