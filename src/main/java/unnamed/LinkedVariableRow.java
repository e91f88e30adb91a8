/*
 * Stores one sparse row of coefficients as a linked list threaded through three parallel arrays:
 * variables holds ids, values holds coefficients and nextIndices links each slot to the next. Each
 * insert goes after the last visited entry with a smaller id, which keeps the list in ascending id
 * order. Adding or removing an entry adjusts the variable's usageCount and calls addToRow or
 * removeFromRow with owner. When no free slot is found the arrays double, and ids are resolved
 * back to variables through the pool's indexedVariables.
 */
package unnamed;

import java.util.Arrays;

public final class LinkedVariableRow {

    public final EquationRow owner;

    public final VariableCache pool;

    /**
     * Number of linked entries; every traversal also stops after size steps.
     */
    public int size = 0;

    /**
     * Length the arrays grow to; it doubles on each resize, 8 to 16 to 32.
     */
    public int capacity = 8;

    public int[] variables = new int[capacity];

    public int[] nextIndices = new int[capacity];

    public float[] values = new float[capacity];

    /**
     * Slot of the first entry, or -1 when the row is empty.
     */
    public int head = -1;

    /**
     * While not full, the highest slot handed out, so the next insert goes to tail + 1; once full,
     * the candidate slot for reuse.
     */
    public int tail = -1;

    /**
     * Set once tail would pass the end of the arrays; after that, inserts reuse a freed slot or
     * grow the arrays.
     */
    public boolean full = false;

    public LinkedVariableRow(EquationRow owner, VariableCache pool) {
        this.owner = owner;
        this.pool = pool;
    }

    public final void addToVariable(LinearVariable variable, float amount, boolean notifyVariable) {
        // Amounts within ±0.001 are ignored, so tiny contributions never create an entry.
        if (!(amount > -0.001f) || !(amount < 0.001f)) {
            // Empty row: the entry takes slot 0 and becomes the head.
            if (head == -1) {
                head = 0;
                values[0] = amount;
                variables[0] = variable.id;
                nextIndices[0] = -1;
                ++variable.usageCount;
                variable.addToRow(owner);
                ++size;
                if (!full) {
                    ++tail;
                    int[] arr = variables;
                    if (tail >= arr.length) {
                        full = true;
                        tail = arr.length - 1;
                    }
                }
                return;
            }
            // prev tracks the last entry with a smaller id, so the list stays sorted
            int prev = -1;
            for (int current = head, i = 0;
                    current != -1 && i < size; current = nextIndices[current], ++i) {
                // Existing entry: add the amount and snap results within ±0.001 to zero. For
                // example, 0.5 plus -0.4995 gives 0.0005, which becomes 0 and unlinks the entry.
                if (variables[current] == variable.id) {
                    float val = values[current] + amount;
                    if (val > -0.001f && val < 0.001f) {
                        val = 0.0f;
                    }
                    values[current] = val;
                    // unlink the entry once its value rounds to zero
                    if (val == 0.0f) {
                        if (current == head) {
                            head = nextIndices[current];
                        } else {
                            nextIndices[prev] = nextIndices[current];
                        }
                        if (notifyVariable) {
                            variable.removeFromRow(owner);
                        }
                        if (full) {
                            tail = current;
                        }
                        --variable.usageCount;
                        --size;
                    }
                    return;
                }
                if (variables[current] < variable.id) {
                    prev = current;
                }
            }
            // No entry matched, so choose a slot: tail + 1 when not full, or, when full, tail if
            // that slot's id is -1 and otherwise the array length, meaning no slot yet.
            int nextEmpty = tail + 1;
            if (full) {
                nextEmpty = variables[tail] != -1 ? variables.length : tail;
            }
            // The condition holds when the chosen slot is past the end while fewer than length
            // entries are linked; the loop then looks for a slot whose id is -1.
            if (!((nextEmpty < variables.length) || size >= variables.length)) {
                for (int i = 0; i < variables.length; ++i) {
                    if (variables[i] == -1) {
                        nextEmpty = i;
                        break;
                    }
                }
            }
            // No free slot, so capacity doubles and the entry lands at the old length. For
            // example, with 8 slots used it goes to slot 8 of 16, and tail is set to 7 so the
            // increment below moves it to 8.
            if (nextEmpty >= variables.length) {
                nextEmpty = variables.length;
                int newSize = capacity * 2;
                capacity = newSize;
                full = false;
                tail = nextEmpty - 1;
                values = Arrays.copyOf(values, newSize);
                variables = Arrays.copyOf(variables, capacity);
                nextIndices = Arrays.copyOf(nextIndices, capacity);
            }
            variables[nextEmpty] = variable.id;
            values[nextEmpty] = amount;
            // Link after prev, or make the entry the head when every existing id is larger; either
            // way ascending order is kept.
            if(prev != -1) {
                nextIndices[nextEmpty] = nextIndices[prev];
                nextIndices[prev] = nextEmpty;
            } else {
                nextIndices[nextEmpty] = head;
                head = nextEmpty;
            }
            ++variable.usageCount;
            variable.addToRow(owner);
            ++size;
            if (!full) {
                ++tail;
            }
            if (tail >= variables.length) {
                full = true;
                tail = variables.length - 1;
            }
        }
    }

    /**
     * Calls removeFromRow with owner for each linked entry, skipping ids with no variable in the
     * pool, then resets head, tail, size and full. Array contents stay in place until later
     * inserts overwrite them.
     */
    public final void clear() {
        int cir, k;
        for (k = head, cir = 0;
                k != -1 && cir < size; k = nextIndices[k], ++cir) {
            LinearVariable variable = ((LinearVariable[]) pool.indexedVariables)[variables[k]];
            if (variable == null) {
                continue;
            }
            variable.removeFromRow(owner);
        }
        full = false;
        tail = head = -1;
        size = 0;
    }

    /**
     * Linear walk in list order; a variable not in the row reads as 0.
     */
    public final float getVariableValue(LinearVariable variable) {
        for (int current = head, i = 0;
                current != -1 && i < size; current = nextIndices[current], ++i) {
            if (variables[current] == variable.id) {
                return values[current];
            }
        }
        return 0f;
    }

    public final int getSize() {
        return size;
    }

    /**
     * Returns the entry at position i in list order, which is ascending id, or null when i is out
     * of range. Each call walks from head, so looping over all i costs quadratic time.
     */
    public final LinearVariable getVariableAt(int i) {
        for (int current = head, j = 0;
                current != -1 && j < size; current = nextIndices[current], ++j) {
            if (j == i) {
                return ((LinearVariable[]) pool.indexedVariables)[variables[current]];
            }
        }
        return null;
    }

    /**
     * Same walk as getVariableAt; an out-of-range i returns 0.
     */
    public final float getValueAt(int i) {
        for (int current = head, j = 0;
                current != -1 && j < size; current = nextIndices[current], ++j) {
            if (j == i) {
                return values[current];
            }
        }
        return 0f;
    }

    /**
     * Sets the coefficient instead of adding to it. Exactly 0 removes the entry, and unlike
     * addToVariable, tiny nonzero values are stored.
     */
    public final void put(LinearVariable variable, float value) {
        if (value == 0f) {
            remove(variable, true);
        } else {
            if (head == -1) {
                head = 0;
                values[0] = value;
                variables[0] = variable.id;
                nextIndices[0] = -1;
                ++variable.usageCount;
                variable.addToRow(owner);
                ++size;
                if (!full) {
                    ++tail;
                    if (tail >= variables.length) {
                        full = true;
                        tail = variables.length - 1;
                    }
                }
            } else {
                int prev = -1;
                for (int current = head, i = 0;
                        current != -1 && i < size; current = nextIndices[current], ++i) {
                    // Existing id: the value is overwritten in place, with no change to links or
                    // usageCount.
                    if (variables[current] == variable.id) {
                        values[current] = value;
                        return;
                    }
                    if (variables[current] < variable.id) {
                        prev = current;
                    }
                }
                int nextEmpty = tail + 1;
                if (full) {
                    nextEmpty = variables[tail] != -1 ? variables.length : tail;
                }
                if (nextEmpty >= variables.length && size < variables.length) {
                    for (int i = 0; i < variables.length; ++i) {
                        if (variables[i] == -1) {
                            nextEmpty = i;
                            break;
                        }
                    }
                }
                if (nextEmpty >= variables.length) {
                    nextEmpty = variables.length;
                    int newSize = capacity * 2;
                    capacity = newSize;
                    full = false;
                    tail = nextEmpty - 1;
                    values = Arrays.copyOf(values, newSize);
                    variables = Arrays.copyOf(variables, capacity);
                    nextIndices = Arrays.copyOf(nextIndices, capacity);
                }
                variables[nextEmpty] = variable.id;
                values[nextEmpty] = value;
                if(prev != -1) {
                    nextIndices[nextEmpty] = nextIndices[prev];
                    nextIndices[prev] = nextEmpty;
                } else {
                    nextIndices[nextEmpty] = head;
                    head = nextEmpty;
                }
                ++variable.usageCount;
                variable.addToRow(owner);
                ++size;
                if (!full) {
                    ++tail;
                }
                // Unlike addToVariable, put also enters the full state as soon as size reaches the
                // array length.
                if (size >= variables.length) {
                    full = true;
                }
                if (tail >= variables.length) {
                    full = true;
                    tail = variables.length - 1;
                }
            }
        }
    }

    /**
     * Unlinks the variable's entry, marks its slot -1 so the free-slot search can reuse it, and
     * returns the coefficient it held. Returns 0 when the variable is absent or the row is empty.
     */
    public final float remove(LinearVariable variable, boolean notifyVariable) {
        if (head != -1) {
            for (int k = head, prev = -1, cir = 0;
                    k != -1 && cir < size; prev = k, k = nextIndices[k], ++cir) {
                if (variables[k] != variable.id) {
                    continue;
                }
                if (k == head) {
                    head = nextIndices[k];
                } else {
                    nextIndices[prev] = nextIndices[k];
                }
                if (notifyVariable) {
                    variable.removeFromRow(owner);
                }
                --variable.usageCount;
                --size;
                variables[k] = -1;
                // In the full state, tail now names this freed slot, so the next insert takes it.
                if (full) {
                    tail = k;
                }
                return values[k];
            }
        }
        return 0f;
    }

    /**
     * Appends " -> ", the coefficient, " : " and the variable's string for each entry in list
     * order; an empty row gives an empty string.
     */
    @Override
    public final String toString() {
        int cir, k;
        String string = "";
        for (k = head, cir = 0;
                k != -1 && cir < size; k = nextIndices[k], ++cir) {
            string = ListUtils.newBuilder(
                            ListUtils.newBuilder(string.concat(" -> "))
                                    .append(values[k]).append(" : ")
                            .toString())
                    .append(((LinearVariable[]) pool.indexedVariables)[variables[k]]).toString();
        }

        return string;
    }
}
