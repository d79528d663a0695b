package shark.fitness.gym.training.app.Models;

/**
 * One exercise of one day of a user-made plan, as a row of the yourPlansExercises table. Unlike
 * Plan_Exercise_Model_For_Firebase_Insert, reps is a single int, matching its INTEGER column. id is
 * the row id and is only set when the row is read back.
 */
public class Plan_Exercises_List_Model {

    int id;
    int dayid;
    int planid;
    int exeid;
    int sets;
    int reps;
    int rest;
    int load;

    public Plan_Exercises_List_Model() {
    }

    public Plan_Exercises_List_Model(int dayid, int planid, int exeid, int sets, int reps, int rest, int load) {
        this.dayid = dayid;
        this.planid = planid;
        this.exeid = exeid;
        this.sets = sets;
        this.reps = reps;
        this.rest = rest;
        this.load = load;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getReps() {
        return reps;
    }

    public void setReps(int reps) {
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
