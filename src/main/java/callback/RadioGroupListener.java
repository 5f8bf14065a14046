/*
 * One method, so callers can supply it as a lambda.
 */
package callback;

/** Told which item of a GDRadioGroup the user checked (-1: none, after a cancellable item is unchecked). */
public interface RadioGroupListener {
    void onItemChecked(int index);
}
