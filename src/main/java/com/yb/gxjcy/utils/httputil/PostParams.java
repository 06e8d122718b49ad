/*
 * Declares PostParams as an empty public class with no members.
 */
package com.yb.gxjcy.utils.httputil;

public class PostParams {
}
