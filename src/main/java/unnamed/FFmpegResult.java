/*
 * Records one run of an FFmpeg command: the command list, a name, the running time and the exit
 * code, plus a result code and a data holder assigned afterwards. toString prints all of them on
 * one brace-wrapped line, with the name printed under the label "log".
 */
package unnamed;

import java.util.Arrays;
import java.util.LinkedList;

public final class FFmpegResult {

    public final LinkedList commands;
    public final String name;
    public final float runningTime;
    public final int exitCode;
    public ResultCode result;
    public ValueHolder data;

    public FFmpegResult(LinkedList commands, String name, float runningTime, int exitCode) {
        this.commands = commands;
        this.name = name;
        this.runningTime = runningTime;
        this.exitCode = exitCode;
        this.result = null;
    }

    @Override
    public final String toString() {

        final StringBuilder start = new StringBuilder("{command=");
        // The list is printed through Arrays.toString of its array, giving the [a, b, c] form.
        final Object[] commandArray = this.commands.toArray();
        final StringBuilder builder = start.append(Arrays.toString(commandArray)).append(" ; runningTime=").append(this.runningTime).append(" ; exitCode=").append(this.exitCode).append(" ; result=").append(this.result).append(" ; data=").append(this.data).append(" ; log=");

        return builder.append(this.name).append("}").toString();
    }
}
