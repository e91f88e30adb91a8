/*
 * Exception base whose trace joins an interpreted call chain with the JVM stack. The constructor
 * uses the message as the tag and takes its trace from buildTrace. buildTrace seeds an SdkTrace
 * with the dispatcher's class and method, and adds one entry per chain frame, or a single entry
 * when no chain is given. It then appends the native stack frames that lie outside the outermost
 * CallFrame.
 */
package com.ironsource.adqualitysdk.sdk.i;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallChain;
import unnamed.CallFrame;
import unnamed.Dispatcher;
import unnamed.JsonStreamReader;
import unnamed.MessageFinisher;
import unnamed.MethodRef;
import unnamed.PartitionedMapBase;
import unnamed.SdkTrace;

public class ufee7 extends u1449 {

    public ufee7(Dispatcher fromCall, CallChain fromChain, String message, Throwable cause) {
        super(message, buildTrace(fromCall, fromChain), cause);
    }

    @Override
    public String a() {
        return StringFog.decrypt("", "");
    }

    /**
     * fromCall is dereferenced without checks, so it must carry an owner declaration and a
     * MethodRef target; fromChain may be null.
     */
    private static PartitionedMapBase buildTrace(Dispatcher fromCall, CallChain fromChain) {
        final String firstClass = fromCall.owner.declaration.name;
        final String firstMethod = ((MethodRef) fromCall.invocation.target).methodName;
        final PartitionedMapBase t = new SdkTrace(firstClass, firstMethod);
        final List<JsonStreamReader> traceElements = (List<JsonStreamReader>) t.values;

        if (fromChain != null) {
            // Caller method and class come from the chain's own dispatcher. Both stay null when it
            // has none, which turns off reportCallTrace below.
            final String methodFromCall = fromChain.dispatcher != null ? ((MethodRef) fromChain.dispatcher.invocation.target).methodName : null;
            final String classFromCall = fromChain.dispatcher != null ? fromChain.dispatcher.owner.declaration.name : null;

            List<CallChain> chainItems = new ArrayList<CallChain>();
            CallChain chainItem = fromChain;
            // Follows parent links from the given item and stops at the first item without a
            // frame, so entries run innermost first.
            while (chainItem != null && chainItem.frame != null) {
                chainItems.add(chainItem);
                chainItem = chainItem.parent;
            }

            for (CallChain item : chainItems) {
                CallFrame cc1 = item.frame;
                String className = cc1.method.className;
                String methodName = cc1.method.methodName;

                String reaspassTag = className + StringFog.decrypt("", "") + methodName;
                String reaspassMessage = MessageFinisher.finish("", "", new StringBuilder().append(StringFog.decrypt("", "")).append(className).append(StringFog.decrypt("", "")).append(methodName));

                // The dispatcher's method is named only for a frame in the same class but a
                // different method. Dispatcher A.run with frame A.helper gives run; frame A.run or
                // B.helper gives null.
                String reportCallTrace = methodFromCall != null && classFromCall != null
                        && classFromCall.equals(className) && !methodFromCall.equals(methodName) ?
                        methodFromCall : null;

                traceElements.add(new JsonStreamReader(
                        item.frame.getStartLine() + item.getLineOffset() - 1,
                        reaspassTag, cc1.label,
                        reaspassMessage, reportCallTrace
                ));
            }
        } else {
            traceElements.
                    add(new JsonStreamReader(
                            0, firstClass, firstMethod,
                            MessageFinisher.finish("", "", new StringBuilder().append(firstClass)),
                            null
                    ));
        }

        final List<StackTraceElement> elementsFromUtilsClass = new ArrayList<>();

        // Keep only the frames above the outermost CallFrame frame
        final StackTraceElement[] elements = new Exception().getStackTrace();
        for (int i = elements.length - 1; i >= 0; i--)
        {
            final StackTraceElement element = elements[i];
            if (element.getClassName().equals(CallFrame.class.getName()))
            {
                break;
            }
            // Inserting at index 0 while scanning backwards keeps the stack's innermost-first
            // order. If no CallFrame is on the stack, every frame is kept, including this method.
            elementsFromUtilsClass.add(0, element);
        }

        for (StackTraceElement element : elementsFromUtilsClass) {
            traceElements.add(new JsonStreamReader(
                    element.getLineNumber(), element.getClassName(),
                    element.getMethodName(), element.getFileName(), null));
        }

        return t;
    }
}
