/*
 * An empty public class in this package that declares no fields, constructors or methods.
 */
package welrevio.arsmagica;

public class AMAchievements {
}
