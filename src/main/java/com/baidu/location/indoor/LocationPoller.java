/*
 * Each run advances the owner's position by the step returned from r.access$3400 and may publish
 * that position as a BDLocation. It then queues the owner's next task 450 ms later, even when no
 * step came back.
 */
package com.baidu.location.indoor;

import com.baidu.location.BDLocation;

class LocationPoller implements Runnable {
  LocationPoller(r owner) {
    this.owner = owner;
  }

  public void run() {
    r.b step = r.access$3400(this.owner, this.owner.e);
    if (step != null && this.owner.a != null) {
      this.owner.e = this.owner.e.b(step);
      long now = System.currentTimeMillis();
      // Publishes only if step.b(2.0E-6D) is false and more than owner.b milliseconds have passed
      // since the time last saved in j.
      if (!step.b(2.0E-6D) && now - this.owner.j > this.owner.b) {
        BDLocation location = new BDLocation(this.owner.c);
        location.setLatitude(this.owner.e.a);
        location.setLongitude(this.owner.e.b);
        this.owner.a.a(location);
        this.owner.j = now;
      }
    }

    this.owner.l.postDelayed(this.owner.m, 450L);
  }

  final r owner;
}
