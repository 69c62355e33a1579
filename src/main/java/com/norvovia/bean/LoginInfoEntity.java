package com.norvovia.bean;

import java.io.Serializable;

/**
 * The login result handed to the bind-phone page.
 */
public class LoginInfoEntity implements Serializable {
}
