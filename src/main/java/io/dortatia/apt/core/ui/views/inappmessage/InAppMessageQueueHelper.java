/*
 * Decides which in-app message is on screen and which wait, talking to the view only through
 * MessageContainer. One message is current, and the rest sit in a priority queue ordered by
 * InAppMessagePriorityComparator. A newcomer that outranks the current message is not shown at
 * once. The current one is hidden, and the newcomer is parked as pending. When the container's
 * hide animation ends it must call handleNextMessage, which then attaches the pending view, or
 * else the next queued one, or empties the container.
 */
package io.dortatia.apt.core.ui.views.inappmessage;

import android.view.View;

import java.util.Iterator;
import java.util.PriorityQueue;

class InAppMessageQueueHelper {

    /**
     * Implemented by the view that hosts messages: add swaps in the given view, and remove clears
     * the container once nothing is left to show.
     */
    public interface MessageContainer {
        public void add(View child);

        public void remove();
    }

    private PriorityQueue<InAppMessageView.InAppMessage> viewsQueue;
    private InAppMessagePriorityComparator inAppMessageComparator = new InAppMessagePriorityComparator();
    /**
     * The message whose view is attached, or about to be when it is pending. It is null only when
     * nothing is shown or queued.
     */
    private InAppMessageView.InAppMessage currentInAppMessage;
    /**
     * Set when a message has replaced the current one but its view waits for the outgoing hide
     * animation to end. Whenever it is set, currentInAppMessage refers to the same object.
     */
    private InAppMessageView.InAppMessage pendingInAppMessage;

    private MessageContainer messageContainer;

    public InAppMessageQueueHelper(MessageContainer messageContainer) {
        this.messageContainer = messageContainer;
        viewsQueue = new PriorityQueue<>(10, inAppMessageComparator);
    }

    public InAppMessageView.InAppMessage getCurrentMessage() {
        return currentInAppMessage;
    }

    public void handleNewMessage(InAppMessageView.InAppMessage inAppMessage) {
        if (currentInAppMessage == null) {
            currentInAppMessage = inAppMessage;
            messageContainer.add(inAppMessage.getView());
        } else if (inAppMessageComparator.hasLeftMessageMorePriority(inAppMessage, currentInAppMessage)) {
            viewsQueue.add(currentInAppMessage);
            replaceCurrentMessage(inAppMessage);
        } else {
            viewsQueue.add(inAppMessage);
        }
    }

    /**
     * Driven by the end of a hide animation, and called directly from removeMessageWithTag. A
     * pending message only gets its view attached here, because it is already current. Otherwise
     * the queue head becomes current, and if the queue is empty the container is told to remove
     * its content.
     */
    public void handleNextMessage() {
        if (pendingInAppMessage != null) {
            messageContainer.add(pendingInAppMessage.getView());
            pendingInAppMessage = null;
        } else {
            if (!viewsQueue.isEmpty()) {
                currentInAppMessage = viewsQueue.poll();
                messageContainer.add(currentInAppMessage.getView());
            } else {
                currentInAppMessage = null;
                messageContainer.remove();
            }
        }
    }

    /**
     * Hides the outgoing message and makes the newcomer current straight away, so tag lookups
     * already find it. Its view is attached later, by handleNextMessage.
     */
    private void replaceCurrentMessage(InAppMessageView.InAppMessage inAppMessage) {
        currentInAppMessage.hide();
        pendingInAppMessage = inAppMessage;
        currentInAppMessage = pendingInAppMessage;
    }

    /**
     * Does nothing when no message carries the tag. Replacing the current message drops it
     * outright rather than queueing it. Replacing a queued one re-runs handleNewMessage, so the
     * newcomer may still preempt whatever is current.
     */
    public void replaceMessageWithTag(InAppMessageView.InAppMessage newInAppMessage, Object tag) {
        InAppMessageView.InAppMessage inAppMessageToReplace = getMessageWithTag(tag);
        if (inAppMessageToReplace != null) {
            // InAppMessage does not override equals, so this and the other equals checks compare
            // identity.
            if (currentInAppMessage.equals(inAppMessageToReplace)) {
                replaceCurrentMessage(newInAppMessage);
            } else {
                viewsQueue.remove(inAppMessageToReplace);
                handleNewMessage(newInAppMessage);
            }
        }
    }

    /**
     * The current message is checked before the queue, in the queue's iteration order. When
     * nothing is current the queue is not searched and null is returned.
     */
    public InAppMessageView.InAppMessage getMessageWithTag(Object tag) {
        if (currentInAppMessage != null) {
            if (isSameTag(tag, currentInAppMessage.getTag())) {
                return currentInAppMessage;
            }
            for (InAppMessageView.InAppMessage message : viewsQueue) {
                if (isSameTag(tag, message.getTag())) {
                    return message;
                }
            }
        }
        return null;
    }

    public void removeMessageWithTag(Object tag) {
        InAppMessageView.InAppMessage inAppMessageToRemove = getMessageWithTag(tag);
        if (inAppMessageToRemove != null) {
            if (currentInAppMessage.equals(inAppMessageToRemove)) {
                if (inAppMessageToRemove.equals(pendingInAppMessage)) {
                    // Not shown yet; the hiding view's animation end advances the queue.
                    pendingInAppMessage = null;
                } else {
                    // Swaps in the next message at once, without a hide animation.
                    handleNextMessage();
                }
            } else {
                viewsQueue.remove(inAppMessageToRemove);
            }
        }
    }

    public void removeMessageWithTagAnimating(Object tag) {
        InAppMessageView.InAppMessage inAppMessageToRemove = getMessageWithTag(tag);
        if (inAppMessageToRemove != null) {
            if (currentInAppMessage.equals(inAppMessageToRemove)) {
                // Only starts the hide animation; the animation-end listener then calls
                // handleNextMessage to advance.
                currentInAppMessage.hide();
            } else {
                viewsQueue.remove(inAppMessageToRemove);
            }
        }
    }

    /**
     * A null on either side never matches, so untagged views can't be found or replaced by tag.
     */
    private boolean isSameTag(Object tag, Object tag2) {
        if (tag != null && tag2 != null && tag.equals(tag2)) {
            return true;
        } else {
            return false;
        }
    }
}
