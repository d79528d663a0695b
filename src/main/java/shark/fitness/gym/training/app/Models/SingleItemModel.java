/*
 * Three private string fields with no constructor or accessors declared.
 */
package shark.fitness.gym.training.app.Models;

public class SingleItemModel {

    private String name;
    private String url;
    private String description;
}
