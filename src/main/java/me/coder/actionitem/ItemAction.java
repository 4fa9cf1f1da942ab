/*
 * Pairs the matcher that tests a player's item use with the action run on a match, labelled with
 * the name of the file it came from.
 */
package me.coder.actionitem;

import me.coder.actionitem.action.Action;
import me.coder.actionitem.actionmatcher.ActionMatcher;

public class ItemAction {
    private final ActionMatcher matcher;
    private final Action action;

    private final String name;

    public ItemAction(ActionMatcher matcher, Action action, String name) {
        this.matcher = matcher;
        this.action = action;
        this.name = name;
    }

    public ActionMatcher getMatcher() {
        return matcher;
    }

    public Action getAction() {
        return action;
    }
}
