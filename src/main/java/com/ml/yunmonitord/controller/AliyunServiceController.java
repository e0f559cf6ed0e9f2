/*
 * Declares a controller with no members of its own; it inherits listener registration and
 * main-thread dispatch.
 */
package com.ml.yunmonitord.controller;

public class AliyunServiceController extends BaseController {
}
