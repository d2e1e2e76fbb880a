// A supplier (j() makes a new value) under the scrambled name ProfileUtils implements.
package Y;

public interface e_2 {
    Object j();
}
