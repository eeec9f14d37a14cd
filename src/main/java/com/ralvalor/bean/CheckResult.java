package com.ralvalor.bean;

/**
 * Result of one connection check: flag "1" passed, "2" failed, with the failure state and message.
 */
public class CheckResult {
    private String flag;
    private State state;
    private String msg;

    public CheckResult() {
    }

    public CheckResult(String flag, State state) {
        this.flag = flag;
        this.state = state;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
