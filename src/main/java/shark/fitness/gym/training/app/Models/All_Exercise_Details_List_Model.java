package shark.fitness.gym.training.app.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One exercise as stored under the database's exercisedata node. Each JSON key matches its field
 * name.
 */
public class All_Exercise_Details_List_Model {

    @SerializedName("id_exercice")
    @Expose
    int id_exercice;

    @SerializedName("id_type")
    @Expose
    int id_type;

    @SerializedName("nume")
    @Expose
    String nume;

    @SerializedName("text")
    @Expose
    String text;

    public All_Exercise_Details_List_Model() {
    }

    public int getId_exercice() {
        return id_exercice;
    }

    public int getId_type() {
        return id_type;
    }

    public String getNume() {
        return nume;
    }

    public String getText() {
        return text;
    }
}
