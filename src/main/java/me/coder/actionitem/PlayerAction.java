/*
 * The two kinds of use: a left click or hit, and a right click.
 */
package me.coder.actionitem;

public enum PlayerAction {
    LEFT, RIGHT
}
