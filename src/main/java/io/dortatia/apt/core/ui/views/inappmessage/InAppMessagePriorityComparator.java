/*
 * Orders in-app messages so a PriorityQueue polls the one to show next first: higher priority
 * values come ahead, and equal priorities are ordered by creation timestamp, oldest first at
 * HIGH_PRIORITY and newest first at every other level.
 */
package io.dortatia.apt.core.ui.views.inappmessage;

import java.util.Comparator;

public class InAppMessagePriorityComparator implements Comparator<InAppMessageView.InAppMessage> {

    @Override
    public int compare(InAppMessageView.InAppMessage lhs, InAppMessageView.InAppMessage rhs) {
        // Maps the boolean straight to -1 or 1, so this comparator returns only those two values
        // and never reports two messages as equal.
        return hasLeftMessageMorePriority(lhs, rhs) ? -1 : 1;
    }

    public boolean hasLeftMessageMorePriority(InAppMessageView.InAppMessage lhs, InAppMessageView.InAppMessage rhs) {
        boolean leftHasMorePriority = true;
        if (lhs.getPriority() < rhs.getPriority()) {
            leftHasMorePriority = false;
        } else if (lhs.getPriority() == rhs.getPriority()) {
            // With equal HIGH_PRIORITY, left wins only when strictly older: timestamps 1000 vs
            // 2000 give true, while 2000 vs 2000 gives false.
            if (lhs.getPriority() == InAppMessageView.InAppMessage.HIGH_PRIORITY) {
                if (lhs.getTimeStamp() >= rhs.getTimeStamp()) {
                    leftHasMorePriority = false;
                }
            } else {
                // At lower levels the newer message wins, and an exact timestamp tie goes to the
                // left one.
                if (lhs.getTimeStamp() < rhs.getTimeStamp()) {
                    leftHasMorePriority = false;
                }
            }
        }
        return leftHasMorePriority;
    }
}
